/*
 * Replaces the amount argument at the start of class_1309.method_6074 with what
 * ServerEvents.Fire.damage returns, so the rest of the method deals the amount left after every
 * damage listener has changed it in turn.
 */
package io.github.gardadex.lib.fabric.mixin;

import io.github.gardadex.lib.ServerEvents;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Hands the amount of every hit a living entity takes through {@link ServerEvents.Fire#damage}.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @ModifyVariable(method = "method_6074", at = @At("HEAD"), argsOnly = true)
    private float pirutlib$damage(float amount, class_1282 source) {
        return ServerEvents.Fire.damage((class_1309) (Object) this, source, amount);
    }
}
