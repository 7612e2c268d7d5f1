package com.selrilin.registry;

/** A chaos event as the chaos system reports it to LuckRewards. */
public class ChaosEvent {

    private final EventRarity rarity;

    public ChaosEvent(EventRarity rarity) {
        this.rarity = rarity;
    }

    public EventRarity getRarity() {
        return rarity;
    }
}
