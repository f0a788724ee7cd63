package me.mati.motioner.iface;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;

public interface IClientTick {
    Event<IClientTick> EVENT = EventFactory.createArrayBacked(IClientTick.class, listeners -> () -> {
        for (IClientTick listener : listeners) {
            class_1269 result = listener.interact();
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    });

    class_1269 interact();
}
