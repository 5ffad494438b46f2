#!/usr/bin/env bash
# Joins the unpacked AARs to the build and links the resources with Debian's aapt.
# Run by Maven (exec-maven-plugin) from the project's root after the AARs are copied into target/aar.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r"

for file in "$target"/aar/*.aar; do
  [ "$file" -nt "${file%.aar}" ] || continue
  rm -rf "${file%.aar}" && unzip -qo "$file" -d "${file%.aar}"
  # this aapt knows ids declared as <item type="id">, not the shorter <id> tag of newer AARs
  for values in "${file%.aar}"/res/values*/*.xml; do
    [ -f "$values" ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$values"
  done
done

res_args=(-S src/main/res)
packages=com.dorronex.inbox
for aar in "$target"/aar/*/; do
  # each AAR's classes (and the jars it carries) go to the class path of javac, kapt, kotlinc and the tests
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    res_args+=(-S "${aar}res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
  fi
done

aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" \
  --extra-packages "$packages" \
  -I "$framework" \
  -F "$target/resources.ap_"

# Robolectric finds the linked resources and the manifest through this file on the class path.
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.vellara.amkmerchant
PROPS
