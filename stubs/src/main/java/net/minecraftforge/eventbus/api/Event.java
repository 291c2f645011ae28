// Stand-in for Forge's net.minecraftforge.eventbus.api.Event (not the real class): the base type of every event posted on a bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
