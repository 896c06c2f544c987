#!/bin/bash
# Android part of the Maven build (no Gradle here): puts the AARs' classes on the class path,
# makes R and the resource table with aapt, tells Robolectric where they are, and makes the
# local TLS key pair for 127.0.0.1 that tests and the example trust. $1: the key store's path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

res_args=()
packages="hik.common.fp:hik.common.hui.modal"
for aar in $T/aar/*.aar; do
  dir=$T/aar-x/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
  for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -q -o "$jar" -d $T/classes; fi; done
  if [ -d "$dir/res" ]; then
    # aapt 1 rejects the short <id name="x"/> form.
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
rm -f $T/classes/module-info.class
rm -rf $T/classes/META-INF/versions

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $( [ -d src/main/res ] && echo -S src/main/res ) "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I $FRAMEWORK --extra-packages "$packages" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=hik.business.fp.constructphone
PROPS

store=$1
if [ ! -f "$store" ]; then
  keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=127.0.0.1 -ext san=ip:127.0.0.1 -storetype PKCS12 \
    -keystore "$store" -storepass changeit -keypass changeit >/dev/null 2>&1
fi
