/*
 * Fires the IUnloadWorld event on the client at the end of class_310 disconnect calls, cancelling
 * the callback if the invoker returns field_5814.
 */
package me.mati.motioner.mixin;

import me.mati.motioner.iface.IUnloadWorld;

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
public class OnUnloadWorldMixin {
	/**
	 * The trailing asterisk makes Mixin match every overload named disconnect, so each variant
	 * fires the event.
	 */
	@Inject(at = @At("TAIL"), method = "disconnect*", cancellable = true)
	public void unloadMixin(CallbackInfo ci) {
		class_1269 result = IUnloadWorld.EVENT.invoker().interact();
		if (result == class_1269.field_5814) {
			ci.cancel();
		}
	}
}
