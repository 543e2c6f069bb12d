#!/usr/bin/env bash
# Compiles Android resources with Debian's aapt (v1) for Robolectric:
#   - app res (src/main/res) + every unpacked AAR's res (AARS_DIR/*/res, see unpack-aars.sh), patched for aapt v1
#   - R.java for the app package (all ids final) into target/generated-sources/r
#   - R.java for each library package, from the library's R.txt and the app's ids
#   - the resource APK target/resources.ap_ and target/test-classes/com/android/tools/test_config.properties
#   - the same R under com.scripin.scripinweddings (first-commit files use that name for the app's ids)
# usage: android-res.sh PROJECT_DIR TARGET_DIR AARS_DIR
# needs: apt-get install aapt android-framework-res
set -euo pipefail

base=$(cd "${1:-.}" && pwd)
target=${2:-$base/target}
aars=$3
work=$target/aapt
gen=$target/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml

command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "android-res.sh: needs Debian packages aapt and android-framework-res" >&2; exit 1; }

rm -rf "$work" "$gen"
mkdir -p "$work/libres" "$work/assets" "$work/ids/values" "$gen"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

# --- collect library res, assets and R.txt --------------------------------
resargs=(-S "$base/src/main/res")        # first -S wins on conflicts: the app overrides libraries
[ -d "$base/stubs/res" ] && resargs+=(-S "$base/stubs/res")   # the stand-ins' resources (photo-editor SDK)
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$work/assets/"
: > "$work/libs.txt"
for a in "$aars"/*/; do
  a=${a%/}; n=$(basename "$a")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
  if [ -d "$a/res" ]; then cp -r "$a/res" "$work/libres/$n"; resargs+=(-S "$work/libres/$n"); fi
  [ -d "$a/assets" ] && cp -rn "$a/assets/." "$work/assets/"
  [ -s "$a/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && echo "$pkg $a/R.txt" >> "$work/libs.txt"
done

# --- make AAR res (written for aapt2) acceptable to aapt v1 ---------------
# 1) qualifiers v30+ may reference framework resources newer than framework-res.apk (API 29)
find "$work/libres" -mindepth 2 -maxdepth 2 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
# 2) <id name=".."/> -> <item type="id" name=".."/>
# 3) <attr name="android:x" format=".."/> inside declare-styleable: aapt v1 refuses to re-declare a format
# 4) <dimen name="x">30%</dimen> -> fraction item
find "$work/libres" -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
  -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
  {} +
# 5) aapt v1 fails on forward references (@id/x before @+id/x): declare every id up front
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$base/src/main/res" "$work/libres" $( [ -d "$base/stubs/res" ] && echo "$base/stubs/res") | sed -E 's#@\+?id/##' | sort -u |
    sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$work/ids/values/ids.xml"
resargs+=(-S "$work/ids")

# --- aapt -----------------------------------------------------------------
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$fw" "${resargs[@]}" -A "$work/assets" \
  -J "$gen" --output-text-symbols "$work" \
  -F "$target/resources.ap_"

# --- com.scripin.scripinweddings.R: some first-commit files name the app's ids under the app's older
#     package; the same resources, so the same R under that name
old_pkg=com.scripin.scripinweddings
mkdir -p "$gen/${old_pkg//.//}"
sed "s/^package $app_pkg;/package $old_pkg;/" "$gen/${app_pkg//.//}/R.java" > "$gen/${old_pkg//.//}/R.java"

# --- library R classes (like AGP: only the library's own R.txt names, the app's values) ----
sort -u -k1,1 "$work/libs.txt" | cut -d' ' -f1 | while read -r pkg; do
  files=$(awk -v p="$pkg" '$1==p {print $2}' "$work/libs.txt")
  out="$gen/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  cat $files | awk -v pkg="$pkg" -v app="$work/R.txt" -v missing="$work/missing-r.txt" '
    BEGIN {
      while ((getline line < app) > 0) {
        n = split(line, f, " "); v = f[4]; for (i = 5; i <= n; i++) v = v " " f[i]
        val[f[2] " " f[3]] = v
      }
    }
    NF >= 3 {
      key = $2 " " $3
      if (key in seen) next; seen[key] = 1
      if (key in val) v = val[key]   # (test with "in" first: reading val[key] would create it)
      else {                         # e.g. names from older dependency versions, or from dropped -v30+ folders
        print pkg ".R." $2 "." $3 >> missing; v = ($1 == "int[]") ? "{ }" : "0"
      }
      if (!($2 in body)) order[++nt] = $2
      body[$2] = body[$2] "    public static " $1 " " $3 " = " v ";\n"
    }
    END {
      print "/* generated by tools/android-res.sh */"
      print "package " pkg ";"
      print "public final class R {"
      for (i = 1; i <= nt; i++) { t = order[i]; print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
      print "}"
    }' > "$out"
done

# --- Robolectric 4.18.1 reads exactly these 3 keys (DefaultManifestFactory) from the test class path ---
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-res.sh: $(find "$gen" -name R.java | wc -l) R.java files, $target/resources.ap_;" \
     "$(cat "$work/missing-r.txt" 2>/dev/null | wc -l) library R fields had no resource and were set to 0 (list: $work/missing-r.txt)"
