package app.miniapp;

abstract class MiniAppServiceStubFactory implements rd.c_2.a_2 {
}
