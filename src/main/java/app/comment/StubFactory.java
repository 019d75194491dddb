package app.comment;

/**
 * Base for factories that create client stubs on a channel.
 */
abstract class StubFactory implements rd.c_2.a_2 {
}
