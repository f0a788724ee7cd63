/*
 * After each renderWorld pass in class_757 on the client, fires the ILoadWorld event while
 * MotionerClient.player is still null, so listeners are called every frame until that player is
 * set.
 */
package me.mati.motioner.mixin;

import me.mati.motioner.MotionerClient;
import me.mati.motioner.iface.ILoadWorld;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1269;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class OnLoadWorldMixin {
	@Inject(at = @At("TAIL"), method = "renderWorld", cancellable = true)
	public void loadMixin(CallbackInfo ci) {
		// Fire the load event only until the client player has been set
		if (MotionerClient.player == null) {
			// A field_5814 answer cancels the callback; other results are ignored.
			class_1269 result = ILoadWorld.EVENT.invoker().interact();
			if (result == class_1269.field_5814) {
				ci.cancel();
			}
		}
	}
}
