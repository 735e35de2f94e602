#!/bin/sh
# Puts the AARs in target/aar on the classpath; makes R and res.apk with aapt.
set -e
cd target
mkdir -p aars r classes/com/android/tools
S= P=
for a in aar/*.aar; do
  d=aars/${a#aar/}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || { S="$S -S $d/res"; grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'; }
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
M=$(dirname $PWD)/src/main/AndroidManifest.xml
aapt p -f -m --auto-add-overlay -M $M -S ../src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk --extra-packages ${P#:}
javac -d classes $(find r -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.briverel.web\n' $PWD/res.apk $M >classes/com/android/tools/test_config.properties
