package ru.pelbelor.easypayments;

/*
 * Plays the renamed program that calls StringDecryptor: a and d stand for the renamed classes,
 * and main looks up their members by their original names, as renamed code does.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String original = "ru.pelbelor.easypayments.Payment";
        String renamed = StringDecryptor.remapDescriptor(original);
        System.out.println("class " + original + " -> " + renamed);

        Class payment = Class.forName(renamed);
        Class[] params = new Class[] { String.class, int.class };
        Object[] instances = new Object[] { payment.getConstructor().newInstance(), new d() };

        for(int i = 0; i < instances.length; i++) {
            Object instance = instances[i];
            Class clazz = instance.getClass();

            String pay = StringDecryptor.decryptMethodName("pay", clazz, params);
            String amount = StringDecryptor.decryptFieldName(clazz, "amount");

            Object message = clazz.getMethod(pay, params).invoke(instance, "alice", 25);
            Object value = clazz.getField(amount).get(instance);

            System.out.println(clazz.getName() + ": invoked pay -> " + pay + "(\"alice\", 25) = \""
                    + message + "\", read amount -> " + amount + " = " + value);
        }
    }
}

class a {
    public int b;

    public a() {
    }

    public String c(String payer, int amount) {
        b += amount;

        return payer + " paid " + amount;
    }
}

class d extends a {
}
