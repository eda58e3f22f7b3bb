package com.melvator.scalestructure;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's main class, which Forge constructs when it loads mod scale_structure.
 */
@Mod("scale_structure")
public class ScaleStructure {
}
