package audience2;

import rd.c_2;

abstract class AudienceCallBase implements c_2.a_2 {}
