/*
 * Maps names used at run time to replacement names stored in a packed table. A class, member or
 * descriptor becomes a NUL-separated key string, and its SHA-1 digest is looked up in hashLookup.
 * A hit is XOR-decoded with a digest of the key plus a salt. Members missing under their own class
 * are retried under each superclass and interface in depth-first order. The static initializer
 * must run first: it creates the caches, gets the shared digest, and fills hashLookup by decoding
 * three packed strings with decodeString and splitting them with parseEntries. Each public method
 * returns its input unchanged when the digest is missing, nothing matches or anything throws.
 */
package ru.pelbelor.easypayments;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Resolves renamed class and member names through salted hash lookups and
 * decodes the class's packed string table.
 */
public class StringDecryptor {

    /**
     * Builds the key as class name, NUL, method name, NUL, then each parameter type followed by
     * NUL. For example, foo(String) in a.b.C gives "a/b/C\0foo\0java/lang/String\0". The declaring
     * class is tried first, then the same member key under each supertype.
     */
    public static String decryptMethodName(String name, Class clazz, Class[] params) {
        
        if(digest == null || clazz == null) {
            return name;
        }
        
        try {
            // Internal form with slashes, as toInternalName also produces for supertypes, so
            // own-class and inherited keys share one format.
            String className = clazz.getName().replace('.', '/');

            StringBuilder sb = new StringBuilder();
            sb.append(separator);
            sb.append(name);
            sb.append(separator);
            // With null or empty params the key stops right after the name's separator, so foo()
            // in a.b.C hashes "a/b/C\0foo\0".
            if(params != null && params.length > 0) {
                for(int i = 0; i < params.length; i++) {
                    sb.append(mapClassPath(params[i]));
                    sb.append(separator);
                }
            }
            String methodKey = sb.toString();
            
            String decrypted = lookupHashed(className + methodKey);

            if(decrypted != null) {
                return decrypted;
            }
            
            // Only reached on a miss; the member key is reused unchanged, with just the class
            // prefix swapped for each supertype.
            decrypted = resolveInHierarchy(clazz, methodKey);

            if(decrypted == null) {
                return name;
            } else {
                return decrypted;
            }
        } catch(Throwable t) {
            return name;
        }
    }

    /**
     * Field keys carry no trailing separator, e.g. "a/b/C\0count", so a field and a no-argument
     * method of the same name hash different strings.
     */
    public static String decryptFieldName(Class clazz, String name) {
        if(digest == null || clazz == null) {
            return name;
        }

        try {
            String className = clazz.getName().replace('.', '/');

            StringBuilder sb = new StringBuilder();
            sb.append(separator);
            sb.append(name);
            String fieldKey = sb.toString();

            String decrypted = lookupHashed(className + fieldKey);
            
            if(decrypted != null) {
                return decrypted;
            }
            
            decrypted = resolveInHierarchy(clazz, fieldKey);
            
            if(decrypted == null) {
                return name;
            } else {
                return decrypted;
            }
        } catch(Throwable t) {
            return name;
        }
    }

    /**
     * Returns the decoded name for a full key string, or null on a miss. Both outcomes go into
     * decryptCache, so each distinct key is hashed at most once unless two threads race on the
     * same miss.
     */
    private static String lookupHashed(String toHash) {
        String decrypted = (String) decryptCache.get(toHash);

        if(decrypted == null) {
            // The digest object is shared with xorDecode, so it is reset before every use to keep
            // earlier input out of this hash.
            digest.reset();

            try {
                digest.update(toHash.getBytes(charsetName));
            } catch (UnsupportedEncodingException ex) { }

            byte[] hash = digest.digest();
            // The 20 digest bytes are read as a signed two's-complement number, so a digest whose
            // first byte has its high bit set yields a negative key; the base-36 keys built in
            // parseEntries must hold the same signed values.
            BigInteger key = new BigInteger(hash);

            decrypted = (String) hashLookup.get(key);

            if(decrypted != null) {
                // The stored text is undone with a digest of this same key string plus the salt,
                // so an entry decodes correctly only under the key that found it.
                decrypted = xorDecode(toHash, decrypted);

                decryptCache.put(toHash, decrypted);
            } else {
                 // A miss is recorded as the empty-string literal; the check below uses that same
                 // literal to turn it back into null.
                 decryptCache.put(toHash, "");
            }
        }

        if(decrypted == "") {
            return null;
        } else {
            return decrypted;
        }
    }

    /**
     * XORs each char of encoded with one byte of SHA-1(name + salt). Both branches pick hash[i %
     * 20], e.g. char 5 and char 25 both use hash[5]. Running it twice with the same name restores
     * the input.
     */
    private static String xorDecode(String name, String encoded) {
        digest.reset();

        byte[] array = null;

        try {
            array = (name + salt).getBytes(charsetName);
        } catch(UnsupportedEncodingException ex) { }

        digest.update(array);
        byte[] hash = digest.digest();

        char[] encodedChars = encoded.toCharArray();

        StringBuilder sb = new StringBuilder(encodedChars.length);

        for(int i = 0; i < encodedChars.length; i++) {
            char value = encodedChars[i];
            byte hashValue;

            if(i < hash.length - 1) {
                hashValue = hash[i];
            } else {
                hashValue = hash[i % hash.length];
            }

            // A negative hash byte sign-extends. For example, byte -1 XORs as 0xFFFF, so the high
            // byte of the char is flipped too.
            value = (char) (value ^ hashValue);

            sb.append(value);
        }

        return sb.toString();
    }

    /**
     * Walks the cached supertype list in order and returns the first hit, so a superclass entry
     * wins over an interface listed later; null when no supertype matches.
     */
    private static String resolveInHierarchy(Class clazz, String memberKey) {
        ArrayList hierarchy = getHierarchyNames(clazz);

        int count = hierarchy.size();

        for(int i = 0; i < count; i++) {
            String superName = (String) hierarchy.get(i);
            String decrypted = lookupHashed(superName + memberKey);

            if(decrypted != null) {
                return decrypted;
            }
        }

        return null;
    }

    /**
     * A class with an entry in classNames uses that text in method keys; any other class falls
     * back to its internal slash-separated name.
     */
    private static String mapClassPath(Class clazz) {
        if(classNames.containsKey(clazz)) {
            return (String) classNames.get(clazz);
        }

        return clazz.getName().replace('.', '/');
    }

    /**
     * The list is built once per class name and stored in hierarchyCache, so later callers get the
     * same list object and must not modify it.
     */
    private static ArrayList getHierarchyNames(Class clazz) {
        String key = clazz.getName();
        ArrayList names = (ArrayList) hierarchyCache.get(key);

        if(names != null) {
            return names;
        }

        names = new ArrayList();

        // A fresh visited map per build keeps one class's walk from suppressing entries in another
        // class's list.
        collectSupertypes(clazz, names, new ConcurrentHashMap());

        hierarchyCache.put(key, names);

        return names;
    }

    /**
     * Depth-first, superclass chain before interfaces. For C extends B implements I, with B
     * implements J, the list is B, Object, J, I: B's whole chain and B's interfaces come before
     * C's own interface.
     */
    private static void collectSupertypes(Class clazz, ArrayList list, ConcurrentHashMap visited) {
        Class superclass = clazz.getSuperclass();

        // The visited check stops an interface reachable along two paths from being listed or
        // walked twice.
        if(superclass != null && !visited.containsKey(superclass)) {
            list.add(toInternalName(superclass));

            visited.put(superclass, superclass);

            collectSupertypes(superclass, list, visited);
        }

        // For an interface getSuperclass is null, so only its super-interfaces are followed from
        // here.
        Class[] interfaces = clazz.getInterfaces();

        int count = interfaces.length;

        for(int i = 0; i < count; i++) {
            Class interfaze = interfaces[i];

            if(!visited.containsKey(interfaze)) {
                list.add(toInternalName(interfaze));

                visited.put(interfaze, interfaze);

                collectSupertypes(interfaze, list, visited);
            }
       }
    }

    private static String toInternalName(Class clazz) {
        return clazz.getName().replace('.', '/');
    }
    
    private static void unusedHookB(ConcurrentHashMap m) {
    }
    
    private static void unusedHookC(ConcurrentHashMap m) {
    }
    
    private static void unusedHookD(ConcurrentHashMap m) {
    }
    
    private static void unusedHookE(ConcurrentHashMap m) {
    }
    
    private static void unusedHookF(ConcurrentHashMap m) {
    }
    
    private static void unusedHookG(ConcurrentHashMap m) {
    }
    
    private static void unusedHookH(ConcurrentHashMap m) {
    }
    
    private static void unusedHookI(ConcurrentHashMap m) {
    }
    
    private static void unusedHookJ(ConcurrentHashMap m) {
    }
    
    private static void unusedHookK(ConcurrentHashMap m) {
    }
    
    /**
     * The first arguments map through decodeString's XOR to indices 2, 1 and 0, so method, class
     * and field tables are loaded in that order into one map.
     */
    private static void populateMappings(ConcurrentHashMap hashLookup) {
        parseEntries(hashLookup, decodeString(-14075, -28550));

        parseEntries(hashLookup, decodeString(-14074, -18348));

        parseEntries(hashLookup, decodeString(-14073, -8653));
    }
    
    private static void parseEntries(ConcurrentHashMap hashLookup, String list) {
        int len = list.length();
        int cursor = 0;

        do {
            char sizeDecrypted = list.charAt(cursor++);

            String decrypted = list.substring(cursor, cursor + sizeDecrypted);
            // The cursor advances by each piece's length, so a length that runs past the end makes
            // substring throw instead of silently truncating.
            cursor += decrypted.length();

            char sizeEncoded = list.charAt(cursor++);
            String encoded = list.substring(cursor, cursor + sizeEncoded);
            cursor += encoded.length();

            // Radix 36 accepts a leading minus, matching the signed BigInteger that lookupHashed
            // makes from a digest.
            BigInteger key = new BigInteger(encoded, 36);
            
            hashLookup.put(key, decrypted);
        } while(cursor < len);
    }

    /**
     * Remaps the type inside a field or array descriptor, keeping array depth and the L...;
     * wrapper. For example, "[[Ljava/lang/String;" looks up "java/lang/String\0" and becomes "[[L"
     * + mapped + ";".
     */
    public static String remapDescriptor(String descriptor) {

        if(digest == null) {
            return descriptor;
        }

        try {
            // a descriptor can denote an array of objects - for this: 
            // there can be one or more '['
            // the object type is stated in either class, or primitive form

            int pos = descriptor.lastIndexOf("[");
            // Since the brackets lead, lastIndexOf plus one equals the array depth: 2 for "[[Lx;",
            // and 0 when there is no bracket, since lastIndexOf gives -1.
            pos = pos + 1;

            String name = descriptor.substring(pos);
            boolean isObject = false;

            // Catches primitive arrays such as "[I", where pos is 1 and name is "I". A bare "I"
            // has pos 0 and still goes through the lookup.
            if(pos > 0 && name.length() == 1) {
                // no mapping required for primitive types
                return descriptor;
            }

            // if this is an array of objects, we should strip out the object portion of the descriptor
            if(name.charAt(0) == 'L' && name.charAt(name.length() - 1) == ';') {
                isObject = true;

                // Strips only the wrapper, e.g. "Lp/Q;" becomes "p/Q". An empty name, as from the
                // descriptor "[", makes charAt throw, and the catch returns the descriptor.
                name = name.substring(1, name.length() - 1);
            }

            boolean isDotted = (name.indexOf('.') > -1);

            // the map keys use slashes as package separators
            if(isDotted) {
                name = name.replace('.', '/');
            }

            // Class keys are the internal name followed by one separator, unlike member keys,
            // which have text after it.
            String mapped = lookupHashed(name + separator);

            if(mapped == null) {
                return descriptor;
            } else {
                if(isDotted) {
                    // Converts back to dots so a dotted input such as "java.lang.String" gets a
                    // dotted result.
                    mapped = mapped.replace('/', '.');
                }

                // rebuild our descriptor
                StringBuilder sb = new StringBuilder();

                // Re-adds exactly pos brackets, so "[[Lp/Q;" keeps depth 2.
                for(int c = 0; c < pos; c++) {
                    sb.append('[');
                }

                if(isObject) {
                    sb.append('L');
                }

                sb.append(mapped);
                
                if(isObject) {
                    sb.append(';');
                }
                
                return sb.toString();
            }
        } catch(Throwable t) {
            return descriptor;
        }
    }

    /**
     * Decodes one entry of encodedStrings, chosen by ix, and keys its two rolling XOR streams from
     * num. The result is cached per index, so num only matters on the first call for that index.
     */
    private static String decodeString(int ix, int num) {
        // XOR and a 16-bit mask give the table index, e.g. -14075 gives 2. Anything of 3 or more
        // would throw on the array access.
        ix = ix ^ 0xffffc907;
        ix = ix & 0xffff;

        if(decodedStrings[ix] != null) {
            return decodedStrings[ix];
        }
        
        char[] c = encodedStrings[ix].toCharArray();
        // The low byte of the first char picks the second-stage key from the switch below; that
        // same char is then decoded in the loop like every other char.
        int decKey1 = c[0] & 0xff;
        int decKey2 = -1;

        // Fixed byte for each selector 0 to 254. Because decKey1 is masked to 8 bits, only 255
        // reaches the default.
        switch(decKey1) {
            case 0: decKey2 = 110; break;
            case 1: decKey2 = 55; break;
            case 2: decKey2 = 162; break;
            case 3: decKey2 = 193; break;
            case 4: decKey2 = 11; break;
            case 5: decKey2 = 179; break;
            case 6: decKey2 = 50; break;
            case 7: decKey2 = 178; break;
            case 8: decKey2 = 227; break;
            case 9: decKey2 = 158; break;
            case 10: decKey2 = 142; break;
            case 11: decKey2 = 177; break;
            case 12: decKey2 = 101; break;
            case 13: decKey2 = 204; break;
            case 14: decKey2 = 59; break;
            case 15: decKey2 = 128; break;
            case 16: decKey2 = 40; break;
            case 17: decKey2 = 121; break;
            case 18: decKey2 = 51; break;
            case 19: decKey2 = 41; break;
            case 20: decKey2 = 76; break;
            case 21: decKey2 = 63; break;
            case 22: decKey2 = 124; break;
            case 23: decKey2 = 208; break;
            case 24: decKey2 = 111; break;
            case 25: decKey2 = 149; break;
            case 26: decKey2 = 184; break;
            case 27: decKey2 = 10; break;
            case 28: decKey2 = 163; break;
            case 29: decKey2 = 170; break;
            case 30: decKey2 = 238; break;
            case 31: decKey2 = 217; break;
            case 32: decKey2 = 17; break;
            case 33: decKey2 = 205; break;
            case 34: decKey2 = 105; break;
            case 35: decKey2 = 79; break;
            case 36: decKey2 = 220; break;
            case 37: decKey2 = 60; break;
            case 38: decKey2 = 94; break;
            case 39: decKey2 = 166; break;
            case 40: decKey2 = 138; break;
            case 41: decKey2 = 115; break;
            case 42: decKey2 = 147; break;
            case 43: decKey2 = 129; break;
            case 44: decKey2 = 100; break;
            case 45: decKey2 = 240; break;
            case 46: decKey2 = 136; break;
            case 47: decKey2 = 8; break;
            case 48: decKey2 = 27; break;
            case 49: decKey2 = 159; break;
            case 50: decKey2 = 156; break;
            case 51: decKey2 = 174; break;
            case 52: decKey2 = 201; break;
            case 53: decKey2 = 4; break;
            case 54: decKey2 = 199; break;
            case 55: decKey2 = 251; break;
            case 56: decKey2 = 241; break;
            case 57: decKey2 = 175; break;
            case 58: decKey2 = 248; break;
            case 59: decKey2 = 38; break;
            case 60: decKey2 = 106; break;
            case 61: decKey2 = 202; break;
            case 62: decKey2 = 54; break;
            case 63: decKey2 = 118; break;
            case 64: decKey2 = 36; break;
            case 65: decKey2 = 165; break;
            case 66: decKey2 = 35; break;
            case 67: decKey2 = 113; break;
            case 68: decKey2 = 0; break;
            case 69: decKey2 = 122; break;
            case 70: decKey2 = 86; break;
            case 71: decKey2 = 200; break;
            case 72: decKey2 = 249; break;
            case 73: decKey2 = 44; break;
            case 74: decKey2 = 247; break;
            case 75: decKey2 = 180; break;
            case 76: decKey2 = 21; break;
            case 77: decKey2 = 154; break;
            case 78: decKey2 = 108; break;
            case 79: decKey2 = 1; break;
            case 80: decKey2 = 132; break;
            case 81: decKey2 = 33; break;
            case 82: decKey2 = 218; break;
            case 83: decKey2 = 164; break;
            case 84: decKey2 = 52; break;
            case 85: decKey2 = 32; break;
            case 86: decKey2 = 75; break;
            case 87: decKey2 = 83; break;
            case 88: decKey2 = 66; break;
            case 89: decKey2 = 239; break;
            case 90: decKey2 = 47; break;
            case 91: decKey2 = 103; break;
            case 92: decKey2 = 212; break;
            case 93: decKey2 = 119; break;
            case 94: decKey2 = 12; break;
            case 95: decKey2 = 116; break;
            case 96: decKey2 = 57; break;
            case 97: decKey2 = 216; break;
            case 98: decKey2 = 88; break;
            case 99: decKey2 = 45; break;
            case 100: decKey2 = 70; break;
            case 101: decKey2 = 229; break;
            case 102: decKey2 = 140; break;
            case 103: decKey2 = 18; break;
            case 104: decKey2 = 185; break;
            case 105: decKey2 = 95; break;
            case 106: decKey2 = 252; break;
            case 107: decKey2 = 228; break;
            case 108: decKey2 = 6; break;
            case 109: decKey2 = 24; break;
            case 110: decKey2 = 192; break;
            case 111: decKey2 = 246; break;
            case 112: decKey2 = 123; break;
            case 113: decKey2 = 81; break;
            case 114: decKey2 = 223; break;
            case 115: decKey2 = 237; break;
            case 116: decKey2 = 250; break;
            case 117: decKey2 = 214; break;
            case 118: decKey2 = 9; break;
            case 119: decKey2 = 206; break;
            case 120: decKey2 = 182; break;
            case 121: decKey2 = 196; break;
            case 122: decKey2 = 224; break;
            case 123: decKey2 = 235; break;
            case 124: decKey2 = 5; break;
            case 125: decKey2 = 65; break;
            case 126: decKey2 = 194; break;
            case 127: decKey2 = 197; break;
            case 128: decKey2 = 53; break;
            case 129: decKey2 = 187; break;
            case 130: decKey2 = 148; break;
            case 131: decKey2 = 146; break;
            case 132: decKey2 = 234; break;
            case 133: decKey2 = 13; break;
            case 134: decKey2 = 107; break;
            case 135: decKey2 = 255; break;
            case 136: decKey2 = 80; break;
            case 137: decKey2 = 49; break;
            case 138: decKey2 = 96; break;
            case 139: decKey2 = 236; break;
            case 140: decKey2 = 152; break;
            case 141: decKey2 = 181; break;
            case 142: decKey2 = 243; break;
            case 143: decKey2 = 143; break;
            case 144: decKey2 = 69; break;
            case 145: decKey2 = 253; break;
            case 146: decKey2 = 215; break;
            case 147: decKey2 = 190; break;
            case 148: decKey2 = 117; break;
            case 149: decKey2 = 23; break;
            case 150: decKey2 = 90; break;
            case 151: decKey2 = 48; break;
            case 152: decKey2 = 160; break;
            case 153: decKey2 = 22; break;
            case 154: decKey2 = 97; break;
            case 155: decKey2 = 210; break;
            case 156: decKey2 = 188; break;
            case 157: decKey2 = 91; break;
            case 158: decKey2 = 82; break;
            case 159: decKey2 = 145; break;
            case 160: decKey2 = 153; break;
            case 161: decKey2 = 26; break;
            case 162: decKey2 = 161; break;
            case 163: decKey2 = 99; break;
            case 164: decKey2 = 157; break;
            case 165: decKey2 = 219; break;
            case 166: decKey2 = 16; break;
            case 167: decKey2 = 42; break;
            case 168: decKey2 = 151; break;
            case 169: decKey2 = 230; break;
            case 170: decKey2 = 31; break;
            case 171: decKey2 = 139; break;
            case 172: decKey2 = 141; break;
            case 173: decKey2 = 78; break;
            case 174: decKey2 = 232; break;
            case 175: decKey2 = 195; break;
            case 176: decKey2 = 37; break;
            case 177: decKey2 = 186; break;
            case 178: decKey2 = 213; break;
            case 179: decKey2 = 30; break;
            case 180: decKey2 = 61; break;
            case 181: decKey2 = 102; break;
            case 182: decKey2 = 87; break;
            case 183: decKey2 = 135; break;
            case 184: decKey2 = 221; break;
            case 185: decKey2 = 191; break;
            case 186: decKey2 = 168; break;
            case 187: decKey2 = 144; break;
            case 188: decKey2 = 62; break;
            case 189: decKey2 = 2; break;
            case 190: decKey2 = 84; break;
            case 191: decKey2 = 104; break;
            case 192: decKey2 = 244; break;
            case 193: decKey2 = 131; break;
            case 194: decKey2 = 64; break;
            case 195: decKey2 = 233; break;
            case 196: decKey2 = 133; break;
            case 197: decKey2 = 85; break;
            case 198: decKey2 = 198; break;
            case 199: decKey2 = 74; break;
            case 200: decKey2 = 98; break;
            case 201: decKey2 = 71; break;
            case 202: decKey2 = 3; break;
            case 203: decKey2 = 167; break;
            case 204: decKey2 = 93; break;
            case 205: decKey2 = 15; break;
            case 206: decKey2 = 173; break;
            case 207: decKey2 = 7; break;
            case 208: decKey2 = 211; break;
            case 209: decKey2 = 189; break;
            case 210: decKey2 = 176; break;
            case 211: decKey2 = 67; break;
            case 212: decKey2 = 231; break;
            case 213: decKey2 = 109; break;
            case 214: decKey2 = 68; break;
            case 215: decKey2 = 254; break;
            case 216: decKey2 = 46; break;
            case 217: decKey2 = 25; break;
            case 218: decKey2 = 120; break;
            case 219: decKey2 = 126; break;
            case 220: decKey2 = 137; break;
            case 221: decKey2 = 89; break;
            case 222: decKey2 = 134; break;
            case 223: decKey2 = 155; break;
            case 224: decKey2 = 150; break;
            case 225: decKey2 = 20; break;
            case 226: decKey2 = 114; break;
            case 227: decKey2 = 172; break;
            case 228: decKey2 = 92; break;
            case 229: decKey2 = 222; break;
            case 230: decKey2 = 127; break;
            case 231: decKey2 = 207; break;
            case 232: decKey2 = 43; break;
            case 233: decKey2 = 77; break;
            case 234: decKey2 = 169; break;
            case 235: decKey2 = 58; break;
            case 236: decKey2 = 171; break;
            case 237: decKey2 = 39; break;
            case 238: decKey2 = 242; break;
            case 239: decKey2 = 203; break;
            case 240: decKey2 = 28; break;
            case 241: decKey2 = 226; break;
            case 242: decKey2 = 29; break;
            case 243: decKey2 = 183; break;
            case 244: decKey2 = 112; break;
            case 245: decKey2 = 209; break;
            case 246: decKey2 = 14; break;
            case 247: decKey2 = 225; break;
            case 248: decKey2 = 125; break;
            case 249: decKey2 = 19; break;
            case 250: decKey2 = 72; break;
            case 251: decKey2 = 130; break;
            case 252: decKey2 = 245; break;
            case 253: decKey2 = 73; break;
            case 254: decKey2 = 34; break;
            default: decKey2 = 56; break;
        }
        
        int key1 = decKey2;
        int key2 = decKey2;
        
        // Low byte of num minus the table byte, wrapped into 0 to 255. For example, a low byte of
        // 16 with a table byte of 32 gives -16, then 240.
        key1 = (num & 0xff) - key1;

        if(key1 < 0) {
            key1 += 256;
        }
        
        // Same subtraction on bits 8 to 15 of num, so the even and odd streams start from
        // different bytes.
        key2 = ((num & 0xffff) >>> 8) - key2;

        if(key2 < 0) {
            key2 += 256;
        }

        for(int i = 0; i < c.length; i++) {
            // even and odd positions each use their own rolling key
            if(i % 2 == 0) {
                c[i] = (char) (c[i] ^ key1);
                // The next key is the just-decoded char XOR the old key rotated left by 5 within 8
                // bits, masked to a byte. Each key therefore depends on earlier output, and one
                // altered char changes every later char at that parity.
                key1 = ((c[i] ^ ((key1 << 5) | (key1 >>> 3))) & 0xff);
            } else {
                c[i] = (char) (c[i] ^ key2);
                key2 = ((c[i] ^ ((key2 << 5) | (key2 >>> 3))) & 0xff);
            }
        }
        
        // Interned and stored, so repeat calls for the same index return the same String object
        // without decoding again.
        decodedStrings[ix] = new String(c).intern();

        return decodedStrings[ix];
    }

    private static int seed;
    /**
     * Keyed by the full key string passed to lookupHashed; holds decoded names, plus the
     * empty-string marker for misses.
     */
    private static ConcurrentHashMap decryptCache;
    /**
     * Maps the signed SHA-1 value of a key string to that entry's still-encoded name; filled once
     * by populateMappings.
     */
    private static ConcurrentHashMap hashLookup;
    /**
     * Keyed by Class.getName(); holds the supertype list built by collectSupertypes.
     */
    private static ConcurrentHashMap hierarchyCache;
    /**
     * Consulted only by mapClassPath when building method parameter keys.
     */
    private static ConcurrentHashMap classNames;
    /**
     * Shared by lookupHashed and xorDecode. It is null when SHA-1 is unavailable, and then every
     * public method returns its input unchanged.
     */
    private static MessageDigest digest;
    private static String salt;
    /**
     * A single NUL char, placed between the class, name and parameter parts of every key.
     */
    private static String separator;
    private static final boolean flag = false;
    private static final String[] encodedStrings;
    /**
     * One slot per packed string, filled lazily by decodeString.
     */
    private static final String[] decodedStrings;
    private static String charsetName;

    static {
        // The caches and digest are set up before populateMappings runs, and the arrays below must
        // be assigned before it as well, since decodeString reads them.
        decryptCache = new ConcurrentHashMap();
        hashLookup = new ConcurrentHashMap();
        hierarchyCache = new ConcurrentHashMap();
        classNames = new ConcurrentHashMap();
        charsetName = "UTF-8";
        salt = "q3Vt8LmZ";
        separator = "\0";

        try {
            // The exception is swallowed, leaving digest null. The tables are still parsed, but no
            // lookup is ever made.
            digest = MessageDigest.getInstance("SHA-1");
        } catch(NoSuchAlgorithmException ex) { }

        // Index 0 holds the field keys, 1 the class keys and 2 the method keys. Tables 1 and 2 lead
        // with an entry for a kept name, as no encoding of their first char gives a length of 1 or 26.
        encodedStrings = new String[] {
            ":\356x\355\243\221\0334`\334\360G\355\"\206\025\016\n\007P \221QH\022\260\343\025tiW\014\326",
            ">\372\223￴ﾤ\336\013ﾬﾉﾄﾏf￙ￛ4\315ￍｶ\363ｰ\235\325\216﾿ｼ\315Zￗﾫﾳｐ\277ﾔ\377\367\354\022*\234\331W\254m*\006\215\231\365\250\221::@\205V\344\355\253\242/\036\n.\354\005e\214\301\253￶￫\343\266:Ｔp．\330＆￻\225（\337ﾗ\315ﾚ;\310,ｹ｠h\251\006\305E\301\307\327\220c\233[\034;\206\315\203\317\206\357\035\327\027\022S=d\323\252\026Q\204z\334",
            "\340\233ｻ�\301\033\034\355\245\353\3007k\027\313\226\221\251[\276\251\374p\021n\266l\035\332\377[\225\312!V\n\324g＞\3229\302@\327\036F\332s\342(Q\177%Q\364\3126\005\341\367:\232\t\005%\260\323\351,\364\251"
        };
        // Must match the three packed strings, as decodeString indexes both arrays with the same
        // ix.
        decodedStrings = new String[3];

        // Runs last in the initializer, so the first call to any public method already sees a full
        // hashLookup.
        populateMappings(hashLookup);
    }
}
