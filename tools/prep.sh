#!/bin/bash
# Unpacks the AARs, adapts their resources for Debian's aapt (v1), makes R with aapt,
# puts the library classes into target/classes and writes Robolectric's resource config.
set -e
cd "$(dirname "$0")/.."
rm -rf target/aar target/libs target/gen target/classes
mkdir -p target/aar target/libs target/gen
for f in target/deps/*.aar; do
  n=$(basename "$f" .aar); mkdir -p target/aar/$n; unzip -q -o "$f" -d target/aar/$n
  [ -f target/aar/$n/classes.jar ] && cp target/aar/$n/classes.jar target/libs/$n.jar
done
cp target/deps/*.jar target/libs/
python3 tools/fixres.py
pk=""; sdirs=""
for d in target/aar/*; do
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    sdirs="$sdirs -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk="$pk:$p"
  fi
done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay --extra-packages ${pk#:} -J target/gen -M src/main/AndroidManifest.xml \
  -S src/main/res $sdirs $assets -I /usr/share/android-framework-res/framework-res.apk -F target/res.ap_
mkdir -p target/classes target/test-classes/com/android/tools
for j in target/libs/*.jar; do (cd target/classes && unzip -q -o ../../$j -x 'META-INF/*'); done
printf 'android_resource_apk=%s\n' "$PWD/target/res.ap_" > target/test-classes/com/android/tools/test_config.properties
for a in target/test-deps/*.aar; do
  unzip -q -o -p $a classes.jar > target/test-deps/$(basename $a .aar).jar
  (cd target/test-classes && unzip -q -o ../test-deps/$(basename $a .aar).jar -x 'META-INF/*')
done
