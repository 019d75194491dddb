package app.comment;

abstract class ClientFactoryBase implements rd.c_2.a_2 {
    ClientFactoryBase() {
    }
}
