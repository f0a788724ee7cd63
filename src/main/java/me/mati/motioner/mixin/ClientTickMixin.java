/*
 * Runs the IClientTick event at the end of every class_310 tick on the client, cancelling the
 * callback when the invoker answers field_5814.
 */
package me.mati.motioner.mixin;

import me.mati.motioner.iface.IClientTick;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1269;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ClientTickMixin {
	@Inject(at = @At("TAIL"), method = "tick", cancellable = true)
	public void injectTick(CallbackInfo ci) {
		// Any result other than field_5814 leaves the tick untouched.
		class_1269 result = IClientTick.EVENT.invoker().interact();
		if (result == class_1269.field_5814) {
			ci.cancel();
		}
	}
}
