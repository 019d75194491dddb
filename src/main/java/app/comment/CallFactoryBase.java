package app.comment;

abstract class CallFactoryBase implements rd.c_2.a_2 {
    CallFactoryBase() {
    }
}
