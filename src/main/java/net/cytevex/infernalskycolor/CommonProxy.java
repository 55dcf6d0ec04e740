/*
 * Server-side proxy whose init does nothing; the client proxy overrides it to register its event
 * handlers.
 */
package net.cytevex.infernalskycolor;

public class CommonProxy
{
	public void init() {}
}
