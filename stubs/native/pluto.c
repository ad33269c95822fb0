/*
 * Stands in for libPluto, the native library behind com.ralvovio.ndk.Security, which cannot be
 * had: the salt derivation and the text cipher of the secure preferences (SecurePrefs, SaltBase,
 * CipherBase), its version and its signature check. Built by gcc from pom.xml.
 *
 * The cipher XORs the modified-UTF-8 bytes of the text with a xorshift keystream seeded from the
 * key (FNV-1a), and writes them as lower-case hex.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef unsigned long long u64;

static const char VERSION[] = "pluto-jni-1.0";
static const char BUILT_IN_KEY[] = "com.ralvovio.pluto";
static const char SIGN[] = "ralvovio-pluto-sign";
static const u64 FNV_BASIS = 14695981039346656037ULL;

static u64 fnv(const char *s, u64 h) {
    while (*s) {
        h ^= (unsigned char) *s++;
        h *= 1099511628211ULL;
    }
    return h;
}

static unsigned char next_byte(u64 *x) {
    *x ^= *x << 13;
    *x ^= *x >> 7;
    *x ^= *x << 17;
    return (unsigned char) (*x >> 24);
}

static int hex_value(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    return -1;
}

static void throw_exception(JNIEnv *env, const char *message) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/Exception"), message);
}

/* encrypt: text -> hex of (text XOR keystream); decrypt: the reverse. */
static jstring crypt(JNIEnv *env, const char *key, jstring value, int encrypt) {
    if (value == NULL) {
        throw_exception(env, "Pluto: value is null");
        return NULL;
    }
    const char *v = (*env)->GetStringUTFChars(env, value, NULL);
    size_t n = strlen(v), count = encrypt ? n : n / 2, i;
    char *out = malloc(encrypt ? 2 * n + 1 : count + 1);
    int ok = encrypt || n % 2 == 0;
    u64 x = fnv(key, FNV_BASIS) | 1;
    for (i = 0; ok && i < count; i++) {
        if (encrypt) {
            unsigned char b = (unsigned char) v[i] ^ next_byte(&x);
            out[2 * i] = "0123456789abcdef"[b >> 4];
            out[2 * i + 1] = "0123456789abcdef"[b & 15];
        } else {
            int hi = hex_value(v[2 * i]), lo = hex_value(v[2 * i + 1]);
            out[i] = (char) ((hi << 4 | lo) ^ next_byte(&x));
            ok = hi >= 0 && lo >= 0 && out[i] != 0;
        }
    }
    out[encrypt ? 2 * n : count] = 0;
    (*env)->ReleaseStringUTFChars(env, value, v);
    jstring result = ok ? (*env)->NewStringUTF(env, out) : NULL;
    free(out);
    if (!ok) throw_exception(env, "Pluto: not a cipher text");
    return result;
}

static jstring crypt_with_key(JNIEnv *env, jstring key, jstring value, int encrypt) {
    if (key == NULL) {
        throw_exception(env, "Pluto: key is null");
        return NULL;
    }
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    jstring result = crypt(env, k, value, encrypt);
    (*env)->ReleaseStringUTFChars(env, key, k);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_ralvovio_ndk_Security_encrypt(JNIEnv *env, jclass cls, jstring value) {
    return crypt(env, BUILT_IN_KEY, value, 1);
}

JNIEXPORT jstring JNICALL Java_com_ralvovio_ndk_Security_decrypt(JNIEnv *env, jclass cls, jstring value) {
    return crypt(env, BUILT_IN_KEY, value, 0);
}

JNIEXPORT jstring JNICALL Java_com_ralvovio_ndk_Security_encryptWithKey(JNIEnv *env, jclass cls, jstring key, jstring value) {
    return crypt_with_key(env, key, value, 1);
}

JNIEXPORT jstring JNICALL Java_com_ralvovio_ndk_Security_decryptWithKey(JNIEnv *env, jclass cls, jstring key, jstring value) {
    return crypt_with_key(env, key, value, 0);
}

/* True only for the library's own signature. */
JNIEXPORT jboolean JNICALL Java_com_ralvovio_ndk_Security_isDz(JNIEnv *env, jclass cls, jstring info) {
    if (info == NULL) return JNI_FALSE;
    const char *s = (*env)->GetStringUTFChars(env, info, NULL);
    jboolean same = strcmp(s, SIGN) == 0;
    (*env)->ReleaseStringUTFChars(env, info, s);
    return same;
}

JNIEXPORT jstring JNICALL Java_com_ralvovio_ndk_Security_getSign(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, SIGN);
}

JNIEXPORT jstring JNICALL Java_com_ralvovio_ndk_Security_getVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, VERSION);
}

/* 32 hex digits derived from the key and the library's own key; the same key gives the same salt. */
JNIEXPORT jstring JNICALL Java_com_ralvovio_ndk_Security_getSalt(JNIEnv *env, jclass cls, jstring key) {
    if (key == NULL) {
        throw_exception(env, "Pluto: key is null");
        return NULL;
    }
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    u64 h1 = fnv(k, fnv(BUILT_IN_KEY, FNV_BASIS));
    u64 h2 = fnv(k, h1 ^ 0x9e3779b97f4a7c15ULL);
    (*env)->ReleaseStringUTFChars(env, key, k);
    char salt[33];
    snprintf(salt, sizeof salt, "%016llx%016llx", h1, h2);
    return (*env)->NewStringUTF(env, salt);
}
