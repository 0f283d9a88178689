/* aes-lib: CodeAndDecode.aesEcode/aesDecode. AES-128 ECB, no padding; argument 1 is the data and
 * argument 2 the key, as every caller passes them. Whole 16-byte blocks are ciphered; a trailing
 * part block (a frame that is not a multiple of 16) is passed through unchanged, so the output is
 * always as long as the input. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>

static jbyteArray aes(JNIEnv *env, jbyteArray jdata, jbyteArray jkey, int enc) {
    if (jdata == NULL || jkey == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, jdata);
    jsize klen = (*env)->GetArrayLength(env, jkey);
    unsigned char key[16] = {0};
    (*env)->GetByteArrayRegion(env, jkey, 0, klen < 16 ? klen : 16, (jbyte *) key);
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out == NULL || n == 0) return out;
    jbyte *buf = (*env)->GetByteArrayElements(env, jdata, NULL);
    unsigned char *res = (unsigned char *) malloc(n + 16);
    memcpy(res, buf, n);
    int whole = n - n % 16, len = 0;
    if (whole > 0) {
        EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
        EVP_CipherInit_ex(ctx, EVP_aes_128_ecb(), NULL, key, NULL, enc);
        EVP_CIPHER_CTX_set_padding(ctx, 0);
        EVP_CipherUpdate(ctx, res, &len, (unsigned char *) buf, whole);
        EVP_CIPHER_CTX_free(ctx);
    }
    (*env)->ReleaseByteArrayElements(env, jdata, buf, JNI_ABORT);
    (*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) res);
    free(res);
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_com_eltanex_tools_app_jni_CodeAndDecode_aesEcode(JNIEnv *env, jobject self, jbyteArray data, jbyteArray key) {
    return aes(env, data, key, 1);
}

JNIEXPORT jbyteArray JNICALL
Java_com_eltanex_tools_app_jni_CodeAndDecode_aesDecode(JNIEnv *env, jobject self, jbyteArray data, jbyteArray key) {
    return aes(env, data, key, 0);
}
