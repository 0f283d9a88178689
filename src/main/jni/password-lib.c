/* password-lib: JNIPassword.encryptPassword. Input: key (16 bytes) || UID || u32 minute counter.
 * The block UID || counter (zero-padded to 16 bytes) is enciphered with AES-128 under the key; the
 * first four bytes, as an unsigned big-endian number modulo 1,000,000, are returned as 4 big-endian
 * bytes: the six-digit password the lock's keypad accepts for that minute. */
#include <jni.h>
#include <string.h>
#include <openssl/evp.h>

JNIEXPORT jbyteArray JNICALL
Java_com_eltanex_tools_app_jni_JNIPassword_encryptPassword(JNIEnv *env, jobject self, jbyteArray jdata) {
    if (jdata == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, jdata);
    unsigned char in[64] = {0}, key[16] = {0}, block[16] = {0}, out[32];
    if (n > (jsize) sizeof(in)) n = sizeof(in);
    (*env)->GetByteArrayRegion(env, jdata, 0, n, (jbyte *) in);
    memcpy(key, in, n < 16 ? n : 16);
    if (n > 16) memcpy(block, in + 16, n - 16 < 16 ? n - 16 : 16);
    int len = 0;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    EVP_EncryptInit_ex(ctx, EVP_aes_128_ecb(), NULL, key, NULL);
    EVP_CIPHER_CTX_set_padding(ctx, 0);
    EVP_EncryptUpdate(ctx, out, &len, block, 16);
    EVP_CIPHER_CTX_free(ctx);
    unsigned long v = ((unsigned long) out[0] << 24 | (unsigned long) out[1] << 16
            | (unsigned long) out[2] << 8 | out[3]) % 1000000UL;
    unsigned char res[4] = {(unsigned char) (v >> 24), (unsigned char) (v >> 16),
                            (unsigned char) (v >> 8), (unsigned char) v};
    jbyteArray arr = (*env)->NewByteArray(env, 4);
    (*env)->SetByteArrayRegion(env, arr, 0, 4, (jbyte *) res);
    return arr;
}
