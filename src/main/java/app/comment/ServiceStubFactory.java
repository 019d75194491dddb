package app.comment;

abstract class ServiceStubFactory implements rd.c_2.a_2 {
}
