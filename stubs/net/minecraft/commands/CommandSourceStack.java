// Stand-in for Minecraft.
package net.minecraft.commands;

import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;

public record CommandSourceStack(ServerLevel m_81372_, Vec3 m_81371_, int permissionLevel) {

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }
}
