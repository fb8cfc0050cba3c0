// Stand-in for Minecraft's entity: knows whether it was removed.
package net.minecraft;

public class class_1297 {
	private boolean removed;

	public boolean method_31481() {
		return removed;
	}

	public void method_31472() {
		removed = true;
	}
}
