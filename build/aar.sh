#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the class path), then lets Debian's aapt
# make R.java and the resources apk from the app's and the AARs' resources. Run by `mvn` itself.
set -euo pipefail
t=target
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  classes=$t/classes; [[ $aar == $t/aar-test/* ]] && classes=$t/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes"
  if [ -d "$d/res" ]; then
    # aapt v1 knows neither <id name=.../> nor the attribute android:lStar (newer than its framework)
    find "$d/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p $t/generated-sources/r $t/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/aapt/resources.ap_
# core reads R.styleable.ColorStateListItem_android_lStar, dropped above: it names the same slot
sed -i 's|\(public static final int ColorStateListItem_lStar *= *\([0-9]*\);\)|\1 public static final int ColorStateListItem_android_lStar = \2;|' \
  $t/generated-sources/r/androidx/core/R.java
