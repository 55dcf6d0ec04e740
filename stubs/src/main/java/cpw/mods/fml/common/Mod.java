// Stand-in for the Forge 1.7.10 host class Mod.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod
{
	String modid();

	String version();

	@Retention(RetentionPolicy.RUNTIME)
	@interface EventHandler
	{
	}
}
