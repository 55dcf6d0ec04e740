// Stand-in for the Forge 1.7.10 host class SideOnly.
package cpw.mods.fml.relauncher;

public @interface SideOnly
{
	Side value();
}
