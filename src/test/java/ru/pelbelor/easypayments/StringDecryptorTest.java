/*
 * Checks the renaming that StringDecryptor applies, using classes a and d from Example: original
 * method, field and class names must come back as their renamed forms, and unmapped input must
 * come back unchanged.
 */
package ru.pelbelor.easypayments;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringDecryptorTest {

    private static final Class[] PAY_PARAMS = new Class[] { String.class, int.class };

    @Test
    public void decryptMethodNameFindsRenamedMethodOnClassOrSupertype() {
        assertEquals("c", StringDecryptor.decryptMethodName("pay", a.class, PAY_PARAMS));
        // d declares no members of its own, so the lookup has to reach c through its superclass a.
        assertEquals("c", StringDecryptor.decryptMethodName("pay", d.class, PAY_PARAMS));

        // A parameter list of just String matches no mapping, so the name is returned as given;
        // the same holds for an unknown name or a null class.
        assertEquals("pay", StringDecryptor.decryptMethodName("pay", a.class, new Class[] { String.class }));
        assertEquals("refund", StringDecryptor.decryptMethodName("refund", a.class, PAY_PARAMS));
        assertEquals("pay", StringDecryptor.decryptMethodName("pay", null, PAY_PARAMS));
    }

    @Test
    public void decryptFieldNameFindsRenamedFieldOnClassOrSupertype() {
        assertEquals("b", StringDecryptor.decryptFieldName(a.class, "amount"));
        assertEquals("b", StringDecryptor.decryptFieldName(d.class, "amount"));

        assertEquals("pay", StringDecryptor.decryptFieldName(a.class, "pay"));
    }

    @Test
    public void remapDescriptorRenamesClassInEveryForm() {
        assertEquals("ru/pelbelor/easypayments/a", StringDecryptor.remapDescriptor("ru/pelbelor/easypayments/Payment"));
        assertEquals("ru.pelbelor.easypayments.a", StringDecryptor.remapDescriptor("ru.pelbelor.easypayments.Payment"));
        assertEquals("Lru/pelbelor/easypayments/a;", StringDecryptor.remapDescriptor("Lru/pelbelor/easypayments/Payment;"));
        // The array prefix and the L...; wrapper are kept, and only the class name inside is
        // replaced.
        assertEquals("[[Lru/pelbelor/easypayments/a;", StringDecryptor.remapDescriptor("[[Lru/pelbelor/easypayments/Payment;"));

        // Primitive arrays, unmapped classes and the empty string pass through untouched.
        assertEquals("[I", StringDecryptor.remapDescriptor("[I"));
        assertEquals("java/lang/String", StringDecryptor.remapDescriptor("java/lang/String"));
        assertEquals("", StringDecryptor.remapDescriptor(""));
    }
}
