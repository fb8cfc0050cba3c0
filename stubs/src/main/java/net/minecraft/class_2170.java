// Stand-in for Minecraft's command manager and its registration environment.
package net.minecraft;

public class class_2170 {
	public static class class_5364 {
	}
}
