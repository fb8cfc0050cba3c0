// Stand-in for Brigadier's command dispatcher, as the type the code hands on.
package com.mojang.brigadier;

/**
 * Empty here; Brigadier's dispatcher registers and parses commands.
 */
public class CommandDispatcher<S> {
}
