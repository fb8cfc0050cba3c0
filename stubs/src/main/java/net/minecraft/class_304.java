// Stand-in for Minecraft's key binding: counts the presses queued until they are polled.
package net.minecraft;

public class class_304 {
	public int timesPressed;

	public boolean method_1436() {
		if (timesPressed == 0)
			return false;
		timesPressed--;
		return true;
	}
}
