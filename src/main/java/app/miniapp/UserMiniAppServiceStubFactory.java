package app.miniapp;

abstract class UserMiniAppServiceStubFactory implements rd.c_2.a_2 {
}
