package miniapp

/**
 * An activity that mini-app screens can be opened over; its MiniAppEventBusManager runs while it
 * is alive.
 */
interface MiniAppHost
