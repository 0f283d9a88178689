#!/usr/bin/env bash
# Builds the app's two JNI libraries (src/main/jni) for this machine: libaes-lib.so, libpassword-lib.so.
#   $1 = project dir, $2 = output dir, $3 = java.home
set -euo pipefail
BASE=$1; OUT=$2; JH=$3
mkdir -p "$OUT"
for lib in aes-lib password-lib; do
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
    -o "$OUT/lib$lib.so" "$BASE/src/main/jni/$lib.c" -lcrypto
done
