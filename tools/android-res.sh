#!/usr/bin/env bash
# Unpacks the AARs Maven resolved, runs aapt over app + AAR resources, writes R/R2 sources and a resource APK.
#   $1 = project dir, $2 = target dir, $3 = app packages that also get R and R2 (colon separated)
# Reads $2/aars-main.txt and $2/aars-test.txt (written by dependency:build-classpath).
set -euo pipefail
BASE=$1; T=$2; EXTRA=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
rm -rf "$T/aars" "$GEN"; mkdir -p "$T/aars" "$GEN" "$T/classes" "$T/test-classes"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
MAIN=$(split "$T/aars-main.txt"); ALL=$(split "$T/aars-test.txt")

res_args=(-S "$BASE/src/main/res"); pkgs=(); n=0
[ -d "$BASE/src/main/assets" ] && res_args+=(-A "$BASE/src/main/assets")
unpack() {  # $1 = aar, $2 = where its classes go; sets d (names can clash: 2 x runtime-1.1.1.aar)
  n=$((n+1)); d=$T/aars/$n-$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
for aar in $MAIN; do
  unpack "$aar" "$T/classes"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $ALL; do   # test-only AARs (e.g. androidx.test:monitor): classes only
  grep -qxF "$aar" <<<"$MAIN" || unpack "$aar" "$T/test-classes"
done

extra=$(printf '%s\n' "${pkgs[@]}" ${EXTRA//:/ } | sed '/^$/d' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${res_args[@]}" \
  --extra-packages "$extra" -J "$GEN" -F "$T/resources.ap_"

# R2 (ButterKnife library-style): same ids, class named R2, for the app package and $EXTRA
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
for p in $app ${EXTRA//:/ }; do
  f=$GEN/${p//.//}/R.java
  sed 's/public final class R {/public final class R2 {/' "$f" > "${f%R.java}R2.java"
done
echo "android-res: $(wc -w <<<"$MAIN") AARs, R for $(tr ':' '\n' <<<"$extra" | wc -l) extra packages"
