/*
 * Extends the invoice settings body with an int id. equals and hashCode include that id on top of
 * the inherited field comparison. A public clone returns a shallow copy. id has no setter in this
 * class.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import java.io.Serializable;

public class InvoiceInfoBody extends InvoiceSetRequesBody implements Serializable ,Cloneable{

    private int id;

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        InvoiceInfoBody that = (InvoiceInfoBody) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + id;
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone succeeds because this class implements Cloneable. The copy shares field
        // references, which is harmless for the immutable String fields.
        return super.clone();
    }
}
