# Unpacks the AARs into target/classes and makes the R classes and Robolectric's resource apk.
set -e
t=$PWD/target
mkdir -p $t/classes $t/gen $t/test-classes/com/android/tools
res= pkgs=
for a in $t/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -s $d/R.txt ] && [ $p != androidx.cardview ] && pkgs=$pkgs:$p
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $res -J $t/gen -F $t/app.apk --extra-packages ${pkgs#:}
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.example.beatflix\n' \
  $t/app.apk $PWD/src/main/AndroidManifest.xml > $t/test-classes/com/android/tools/test_config.properties
