package net.rentarex;

import j.b0;
import j.f0;
import j.j0.h.f_2;
import j.v;
import j.w;

public class AuthInterceptor implements w {

    @Override
    public f0 a(w.a chain) {
        // Any chain that is not an f_2 makes this cast throw ClassCastException.
        f_2 realChain = (f_2) chain;
        b0 request = realChain.e;

        // Rebuilds the request from its own URL and passes it on
        v.a urlBuilder = request.a_4.k();
        b0.a builder = new b0.a(request);
        builder.e(urlBuilder.a().j_3);
        return realChain.b(builder.a(), realChain.b_4, realChain.c);
    }
}
