package app.comment;

abstract class ChannelFactoryBase implements rd.c_2.a_2 {
    ChannelFactoryBase() {
    }
}
