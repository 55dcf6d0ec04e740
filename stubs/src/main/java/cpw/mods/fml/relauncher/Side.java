// Stand-in for the Forge 1.7.10 host class Side.
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT, SERVER
}
