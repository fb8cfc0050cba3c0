// Stand-in for Minecraft's server player: its network handler keeps what is sent to it.
package net.minecraft;

public class class_3222 extends class_1657 {
	public final class_3244 field_13987 = new class_3244();

	public void method_7353(class_2561 message, boolean overlay) {
		field_13987.method_14364(new class_7439(message, overlay));
	}
}
