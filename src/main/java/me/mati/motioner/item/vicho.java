package me.mati.motioner.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

public class vicho extends class_1792 {
	public vicho(class_1792.class_1793 settings) {
		// Any method_7889 or method_19265 value already on the passed-in settings is overridden
		// here.
		super(settings.method_7889(1).method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.3f).method_19242()));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		var result = super.method_7836(world, player, hand);
		// Shown only when the parent call returned field_21466 (eating starts) and world.field_9236
		// is false; the result is passed back unchanged.
		if(result.method_5467() == class_1269.field_21466 && !world.field_9236) player.method_7353(class_2561.method_30163("UwU"), true);
		return result;
	}
}
