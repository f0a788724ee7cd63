/*
 * After MinecraftServer finishes loadWorld, logs a hint when method_3718 is false, then stores the
 * server in the static Motioner.server.
 */
package me.mati.motioner.mixin;

import me.mati.motioner.Motioner;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ServerLoadMixin {
	@Inject(at = @At("TAIL"), method = "loadWorld")
	public void serverLoadMixin(CallbackInfo ci) {
		// The cast through Object is needed because the mixin class is not a MinecraftServer at
		// compile time; at runtime this is the server instance.
		MinecraftServer server = (MinecraftServer)(Object)this;
		if(!server.method_3718())
			Motioner.log.info("If it were you, I would activate \"allow-flight=true\"");

		Motioner.server=server;
	}
}
