/*
 * Nether provider subclass that only adds two fields, lastColor and startColorTime, and overrides
 * nothing.
 */
package net.cytevex.infernalskycolor;

import net.minecraft.util.Vec3;
import net.minecraft.world.WorldProviderHell;

public class ISCNetherWorldProvider extends WorldProviderHell
{
	Vec3 lastColor = null;
	long startColorTime = 0;
}
