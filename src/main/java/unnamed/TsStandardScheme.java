/*
 * Converts an am struct to and from a dg protocol. readFields loops over records from
 * protocol.l(): a record with c 1 and b 10 fills struct.a, and every other record goes to dj.a. At
 * the end record it throws dh if struct.e() is false. writeFields calls struct.f() and then passes
 * am.h(), am.i() and struct.a to protocol.a before three closing calls.
 */
package unnamed;

import u.aly.am;
import u.aly.ch;
import u.aly.cn_2;
import u.aly.db;
import u.aly.dg;
import u.aly.dh;
import u.aly.dj;
import u.aly.dq;

public class TsStandardScheme extends dq {
     TsStandardScheme() {

    }

    @Override
    public void a(dg protocol, ch struct) {
        // The cast means any struct that is not an am fails with ClassCastException.
        this.writeFields(protocol, (am)struct);
    }

    @Override
    public void b(dg protocol, ch struct) throws cn_2 {
        this.readFields(protocol, (am)struct);
    }

    public void readFields(dg protocol, am struct) throws cn_2 {
        protocol.j();

        while(true) {
            db field = protocol.l();
            // type 0 marks the end of the struct
            if(field.b == 0) {
                protocol.k();
                // If no record with c 1 and b 10 was read, struct.e() decides whether the read
                // fails here.
                if(!struct.e()) {
                    throw new dh("Required field \'ts\' was not found in serialized data! Struct: " + this.toString());
                }

                // struct.f() runs only after the check passes. writeFields also calls it before
                // anything is written.
                struct.f();
                return;
            }

            // Example: c 1 with b 10 stores protocol.x() in struct.a and calls struct.a(true). c 1
            // with b 8, or c 2 with any b, goes to dj.a and leaves struct.a unchanged.
            switch(field.c) {
                case 1:
                    if(field.b == 10) {
                        struct.a = protocol.x();
                        struct.a(true);
                    } else {
                        dj.a(protocol, field.b);
                    }
                    break;
                default:
                    dj.a(protocol, field.b);
            }

            // Called after each record other than the end record, before the next protocol.l().
            protocol.m();
        }
    }

    public void writeFields(dg protocol, am struct) {
        struct.f();
        protocol.a(am.h());
        protocol.a(am.i());
        protocol.a(struct.a);
        protocol.c();
        protocol.d();
        protocol.b();
    }
}
