package io.github.gardadex.lib;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

/**
 * Titles and the action bar, sent to a player.
 */
public final class Titles {
	private Titles() {
	}

	/** Sends the timings, then the subtitle if there is one, then the title. */
	public static void show(class_3222 player, class_2561 title, class_2561 subtitle, int fadeIn, int stay,
			int fadeOut) {
		// Timings go first so the title that follows uses them. The subtitle precedes the title
		// because it is shown with the next title.
		player.field_13987.method_14364(new class_5905(fadeIn, stay, fadeOut));
		if (subtitle != null)
			player.field_13987.method_14364(new class_5903(subtitle));
		player.field_13987.method_14364(new class_5904(title));
	}

	public static void show(class_3222 player, class_2561 title, class_2561 subtitle) {
		// In ticks at 20 per second: 0.5 s fade in, 3.5 s stay, 1 s fade out, 5 s in total.
		show(player, title, subtitle, 10, 70, 20);
	}

	public static void actionBar(class_3222 player, class_2561 text) {
		player.method_7353(text, true);
	}
}
