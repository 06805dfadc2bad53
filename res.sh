#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go on the class path (target/classes),
# their resources go with the app's through aapt, which writes the R classes and the resources apk.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d" 'classes.jar' 'AndroidManifest.xml' 'res/*' 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null
  [ -d "$d/res" ] && S="$S -S $d/res"
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && P="$P:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.vr9.cv62.tvl
EOT
