// Stand-in for Minecraft's game message packet; overlay means the action bar.
package net.minecraft;

public record class_7439(class_2561 text, boolean overlay) implements class_2596 {
}
