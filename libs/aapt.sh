#!/usr/bin/env bash
# Makes the R classes and the resource table (resources.ap_) of the app and of every unpacked AAR
# with Debian's aapt, and puts the AARs' classes where the libs module serves them.
# Usage: aapt.sh <app's src/main> <target>
set -euo pipefail
main=$1 out=$2
res=(-S "$main/res") pkgs=()
mkdir -p "$out/classes" "$out/generated-sources/r"
for a in "$out"/aar/*.aar; do
  d=${a%.aar}/
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out/classes"; fi
  done
  # uCrop 2.2.0 is built on the support library's appcompat (android.support.v7), which is androidx's
  # appcompat under its old names; the names have the same length, so its classes and layouts are
  # pointed at androidx's in place. Its other support class, ContextCompat, comes from support-compat.
  if [[ $a == */com.yalantis.ucrop.aar ]]; then
    find "$out/classes/com/yalantis/ucrop" -name '*.class' -exec perl -pi -e 's#android/support/v7/#androidx/appcompat/#g' {} +
    find "$d"res/layout -name '*.xml' -exec sed -i 's#android\.support\.v7\.#androidx.appcompat.#g' {} +
  fi
  if [ -d "$d"res ]; then
    # aapt1 reads no <id name="x"/> in values files
    find "$d"res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d"res)
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^$' | paste -sd: -)
aapt package -f -m -M "$main/AndroidManifest.xml" "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
