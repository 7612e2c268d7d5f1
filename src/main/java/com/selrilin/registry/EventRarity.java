package com.selrilin.registry;

/** How rare a chaos event is; legendary and mythic ones pay luck to every player. */
public enum EventRarity {
    COMMON,
    RARE,
    EPIC,
    LEGENDARY,
    MYTHIC
}
